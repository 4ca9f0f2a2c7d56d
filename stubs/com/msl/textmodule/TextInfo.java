// A small working replacement for the text module's TextInfo, written from this project's calls:
// the values an AutofitTextRel shows.
package com.msl.textmodule;

public class TextInfo
{
    float xPos, yPos, rotation;
    int width, height, textColor, textAlpha = 100, shadowColor, shadowProg, bgColor, bgAlpha;
    String text = "", fontName = "", bgDrawable = "0";

    public float getXPos() { return xPos; }

    public void setXPos(float xPos) { this.xPos = xPos; }

    public float getYPos() { return yPos; }

    public void setYPos(float yPos) { this.yPos = yPos; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getFontName() { return fontName; }

    public void setFontName(String fontName) { this.fontName = fontName; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public int getTextAlpha() { return textAlpha; }

    public void setTextAlpha(int textAlpha) { this.textAlpha = textAlpha; }

    public int getShadowColor() { return shadowColor; }

    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; }

    public int getShadowProg() { return shadowProg; }

    public void setShadowProg(int shadowProg) { this.shadowProg = shadowProg; }

    public String getBgDrawable() { return bgDrawable; }

    public void setBgDrawable(String bgDrawable) { this.bgDrawable = bgDrawable; }

    public int getBgColor() { return bgColor; }

    public void setBgColor(int bgColor) { this.bgColor = bgColor; }

    public int getBgAlpha() { return bgAlpha; }

    public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }
}
