/*
 * Holds one emotion entry: a key plus an optional URL, name, text, an integer state and raw image
 * bytes, all set and read through plain accessors. Equality and hashing use only the key, so two
 * instances with the same key match in hash-based collections whatever their other fields hold.
 */
package com.meltavex.mini.android.ui.emotion;

public class Emotion
{
  private String key="";
  private String url;
  private String name;
  private String text;
  private int state;
  private byte[] imageData;
  
  public Emotion(String key)
  {
    this.key=key;
  }
  
  private void setKey(String key)
  {
    this.key=key;
  }
  
  public final String getText()
  {
    return this.text;
  }
  
  public final void setImageData(byte[] imageData)
  {
    this.imageData=imageData;
  }
  
  public final String getUrl()
  {
    return this.url;
  }
  
  public final String getKey()
  {
    return this.key;
  }
  
  public final int getState()
  {
    return this.state;
  }
  
  public final byte[] getImageData()
  {
    return this.imageData;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if ((other instanceof Emotion))
    {
      Emotion emotion=(Emotion)other;
      if(emotion.key.equals(this.key))
        return true;
    }
    return false;
  }
  
  public final void setText(String text)
  {
    this.text=text;
  }
  
  @Override
  public int hashCode()
  {
    // Built from the key alone, the same way equals is, so instances that compare equal always
    // return the same hash code.
    return this.key.hashCode();
  }
  
  public final void setUrl(String url)
  {
    this.url = url;
  }
  
  public final void setState(int state)
  {
    this.state=state;
  }
}
