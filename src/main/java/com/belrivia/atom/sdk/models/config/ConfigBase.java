/*
 * Abstract base type that has only a public no-argument constructor.
 */
package com.belrivia.atom.sdk.models.config;

public abstract class ConfigBase {

    public ConfigBase() { }

}
