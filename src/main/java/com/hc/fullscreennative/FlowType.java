/*
 * Flow kinds that a config's flow weights may name; pickFlow falls back to DEFAULT, the only kind,
 * for any other name.
 */
package com.hc.fullscreennative;

public enum FlowType {
    DEFAULT
}
