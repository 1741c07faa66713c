package com.belrivia.atom.sdk.models.config;

/**
 * Empty marker type for config metadata. It has no state.
 */
public abstract class ConfigMeta {}
