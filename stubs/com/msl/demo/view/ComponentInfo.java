// A small working replacement for the sticker module's ComponentInfo, written from this project's
// calls: the values a ResizableStickerView is built from.
package com.msl.demo.view;

import android.graphics.Bitmap;

public class ComponentInfo
{
    float posX, posY, rotation;
    int width, height, resId;
    Bitmap bitmap;
    String colorType, type;

    public void setPosX(float posX) { this.posX = posX; }

    public void setPosY(float posY) { this.posY = posY; }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public void setResId(int resId) { this.resId = resId; }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public void setColorType(String colorType) { this.colorType = colorType; }

    public void setType(String type) { this.type = type; }
}
