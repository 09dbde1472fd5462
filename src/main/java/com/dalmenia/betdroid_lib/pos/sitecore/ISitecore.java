package com.dalmenia.betdroid_lib.pos.sitecore;

/**
 * This interface is used to instrument the sitecore request-reply JSON
 * objects and sets.
 */
public interface ISitecore {
    
    /**
     * JSON top Field: {@value} 
     */
    public static final String Fields = "Fields";
 
    /**
     * JSON content field: {@value} 
     */
    public static final String Content = "Content";
    
    /**
     * JSON key string field: {@value} 
     */
    public static final String Key = "Key";

    /**
     * JSON items field: {@value} 
     */
    public static final String Items = "Items";

    /**
     * JSON item field: {@value} 
     */
    public static final String Item = "Item";
    
    /**
     * Sitecore json field: {@value}
     */
    public static final String Path = "Path";
    
    /**
     * Sitecore json field: {@value}
     */
    public static final String Template = "Template";
    
    /**
     * Sitecore json field: {@value}
     */
    public static final String Name = "Name";
}
