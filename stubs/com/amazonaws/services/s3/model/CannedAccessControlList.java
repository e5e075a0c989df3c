package com.amazonaws.services.s3.model;

/** Stand-in for the AWS SDK's canned ACLs; the value is the x-amz-acl header. */
public enum CannedAccessControlList {
    Private("private"), PublicRead("public-read");

    private final String header;

    CannedAccessControlList(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return header;
    }
}
