package com.ixdetec.bqmmsdk.data.common.util;

public final class GuidValidator {

    private GuidValidator() {
    }

    /**
     * Throws IllegalArgumentException for a null or blank guid.
     */
    public static void validate(String guid) {
        if (guid == null || guid.trim().isEmpty()) {
            throw new IllegalArgumentException("Sticker guid is empty");
        }
    }
}
