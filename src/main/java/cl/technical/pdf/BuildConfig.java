package cl.technical.pdf;

public final class BuildConfig {}
