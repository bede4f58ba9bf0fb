package com.dravidor.ads;

import android.graphics.Bitmap;

/** One in-house inter ad: the advertised package, its image addresses and the loaded image. */
public final class AdItem
{
    public String appPackage;
    public String appImg;
    public String appImgNative;
    public Bitmap bitmap;
}
