// Stand-in for SwipeRecyclerView 1 (com.yanzhenjie.recyclerview.swipe): says which row's menu button was tapped.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final int adapterPosition;

    SwipeMenuBridge(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
