package com.amazonaws.regions;

/** Stand-in for the AWS SDK's region names (the S3 and Cognito servers are not here). */
public enum Regions {
    US_EAST_1
}
