/*
 * A plain data holder for one paid event; Revenue is a float, so a value such as 1.5 comes through
 * exactly.
 */
package com.hc.fullscreennative;

/**
 * The paid event sent to Unity, as JSON. Field names are the JSON keys.
 */
public class ImpressionData {

    public String AdFormat;
    public String AdUnitIdentifier;
    public String CountryCode;
    public String NetworkName;
    public String Placement;
    public float Revenue;
}
