package com.welrorel.protection.model;

public final class setLayoutDirection {
}
