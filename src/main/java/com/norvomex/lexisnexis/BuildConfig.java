package com.norvomex.lexisnexis;

public final class BuildConfig {
}
