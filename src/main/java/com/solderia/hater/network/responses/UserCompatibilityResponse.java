/*
 * Response value holding a single compatibility score as a double, set once in the constructor and
 * read through its getter.
 */
package com.solderia.hater.network.responses;

public class UserCompatibilityResponse {

    private double masterCompatibility;

    public UserCompatibilityResponse(double masterCompatibility) {
        this.masterCompatibility = masterCompatibility;
    }

    public double getMasterCompatibility() {
        return masterCompatibility;
    }

    @Override
    public String toString() {
        return "UserCompatibilityResponse{" +
                "masterCompatibility=" + masterCompatibility +
                '}';
    }
}
