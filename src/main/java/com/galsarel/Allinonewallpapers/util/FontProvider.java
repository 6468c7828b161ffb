package com.galsarel.Allinonewallpapers.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps display font names to files under assets/fonts and caches each Typeface after its first
 * load, so each asset is read once per instance.
 */
public class FontProvider {
  private final Resources resources;
  private final Map<String, Typeface> typefaces;
  private final List<String> fontNames;
  private final Map<String, String> fontNameToTypefaceFile;
  /**
   * Must stay equal to a key put in the constructor, or getTypeface cannot resolve it.
   */
  private static final String DEFAULT_FONT_NAME = "Grinched";

  /**
   * Constructor for saving reference to the resources
   */
  public FontProvider(Resources resources) {
    this.resources = resources;
    typefaces = new HashMap<>();
    fontNameToTypefaceFile = new HashMap<>();
    // Load all the font names into a map, the map stores the mapping from name to font file.
    fontNameToTypefaceFile.put("Grinched", "Grinched.ttf");
    fontNameToTypefaceFile.put("MetalMacabre", "MetalMacabre.ttf");
    fontNameToTypefaceFile.put("ParryHotter", "ParryHotter.ttf");
    fontNameToTypefaceFile.put("TheGodfather_v2", "TheGodfather_v2.ttf");
    fontNameToTypefaceFile.put("akaDora", "akaDora.ttf");
    fontNameToTypefaceFile.put("waltograph", "waltograph.ttf");
    fontNameToTypefaceFile.put("ABeeZee-Italic", "ABeeZee-Italic.ttf");
    fontNameToTypefaceFile.put("AdventPro-Bold", "AdventPro-Bold.ttf");
    fontNameToTypefaceFile.put("AdventPro-ExtraLight", "AdventPro-ExtraLight.ttf");
    fontNameToTypefaceFile.put("Bahiana-Regular", "Bahiana-Regular.ttf");
    fontNameToTypefaceFile.put("Cabin-Italic", "Cabin-Italic.ttf");
    fontNameToTypefaceFile.put("Flamenco-Light", "Flamenco-Light.ttf");
    fontNameToTypefaceFile.put("GlassAntiqua-Regular", "GlassAntiqua-Regular.ttf");
    fontNameToTypefaceFile.put("Kenia-Regular", "Kenia-Regular.ttf");
    fontNameToTypefaceFile.put("LondrinaSolid-Regular", "LondrinaSolid-Regular.ttf");
    fontNameToTypefaceFile.put("PatuaOne-Regular", "PatuaOne-Regular.ttf");
    // Built once from HashMap keys, so the order follows hashing rather than the put order above.
    fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
  }

  /**
   * Retrieve the typeface for the given font name, loading and caching it on first use.
   */
  public Typeface getTypeface(String fontName) {
    // If the font name is empty, then return default font
    if (TextUtils.isEmpty(fontName)) {
      // Null is treated as empty here too, and neither is cached.
      return Typeface.DEFAULT;
    }
    // If the typefaces map doesn't contain this name, then load it.
    if (typefaces.get(fontName) == null) {
      String fileName = fontNameToTypefaceFile.get(fontName);
      Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + fileName);
      typefaces.put(fontName, typeface);
    }
    return typefaces.get(fontName);
  }

  public List<String> getFontNames() {
    // This is the internal list itself, so a change by one caller is seen by every later caller.
    return fontNames;
  }

  public String getDefaultFontName() {
    return DEFAULT_FONT_NAME;
  }

}
