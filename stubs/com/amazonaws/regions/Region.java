package com.amazonaws.regions;

/** Stand-in for the AWS SDK's Region. */
public final class Region {
    private final Regions name;

    private Region(Regions name) {
        this.name = name;
    }

    public static Region getRegion(Regions name) {
        return new Region(name);
    }

    @Override
    public String toString() {
        // Gives the enum constant's name, such as US_EAST_1, where the SDK's Region gives the
        // lowercase region name.
        return name.name();
    }
}
