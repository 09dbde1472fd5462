package com.norvomex.lib_venmo;

public final class BuildConfig {
}
