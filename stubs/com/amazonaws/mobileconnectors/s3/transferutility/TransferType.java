package com.amazonaws.mobileconnectors.s3.transferutility;

/** Stand-in for the AWS SDK's transfer types. */
public enum TransferType {
    UPLOAD, DOWNLOAD, ANY
}
