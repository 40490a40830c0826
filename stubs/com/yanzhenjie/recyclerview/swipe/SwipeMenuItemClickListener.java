// Stand-in for SwipeRecyclerView 1 (com.yanzhenjie.recyclerview.swipe): told when a revealed menu button is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge bridge);
}
