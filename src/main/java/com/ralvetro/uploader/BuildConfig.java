package com.ralvetro.uploader;

public final class BuildConfig {
}
