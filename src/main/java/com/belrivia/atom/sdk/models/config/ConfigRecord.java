package com.belrivia.atom.sdk.models.config;

/**
 * Empty marker type for config records. It has no state.
 */
public abstract class ConfigRecord {}
