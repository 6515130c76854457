/*
 * Event pairing a Bitmap with an input string, both set in the constructor and read through
 * getters; the fields are package-private and not final.
 */
package com.torlanix.event;

import android.graphics.Bitmap;

public class GenBarCodeEvent {

    public Bitmap getBitmap() {
        return mBitmap;
    }

    Bitmap mBitmap;

    public String getInput() {
        return mInput;
    }

    String mInput;

    public GenBarCodeEvent(Bitmap bitmap, String input){
        mBitmap = bitmap;
        mInput = input;
    }
}
