// Stand-in for NiceRatingBar (com.kaelli.niceratingbar): told when the user picks a rating.
package com.kaelli.niceratingbar;

public interface OnRatingChangedListener {
    void onRatingChanged(float ratingCount);
}
