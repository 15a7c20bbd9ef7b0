package model;

/**
 * The record a SessionReporter sends. Its callers pass it on and read none of its fields.
 */
public class ScanModeModel {
}
