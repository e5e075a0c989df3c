/*
 * Uploads a user's files to one S3 bucket through a TransferUtility and answers whether a file
 * already has a live upload. upload stores each file under a key built from the user id and file
 * name, with public-read access, and passes progress to the given listener. isNewUpload scans the
 * utility's upload transfers. The static helpers read the Cognito pool id, the login provider
 * identifier and the bucket name from string resources.
 */
package com.solderia.hater.services;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.solderia.hater.R;

import java.io.File;

public class S3Uploader {

    public static final Regions defaultRegion = Regions.US_EAST_1;
    public static final Region region = Region.getRegion(defaultRegion);

    private final AmazonS3Client s3Client;
    private final TransferUtility transferUtility;
    private final String bucketName;

    public S3Uploader(final AmazonS3Client s3Client,
                      final TransferUtility transferUtility,
                      final String bucketName) {
        this.s3Client = s3Client;
        this.transferUtility = transferUtility;
        this.bucketName = bucketName;
    }

    public void upload(final int userId, final File file, final TransferListener callback) {
        try {
            // The key is the user id, a slash and the bare file name; user 42 and photo.jpg give
            // 42/photo.jpg, so same-named files of one user share a key.
            TransferObserver observer = this.transferUtility.upload(
                this.bucketName,
                userId +"/"+ file.getName(),
                file,
                CannedAccessControlList.PublicRead
            );
            // A null listener is allowed; the upload still runs, just unobserved.
            if (callback != null)
                observer.setTransferListener(callback);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            // Rejected arguments are reported through the listener as an error with id -1, since
            // no transfer id exists yet.
            if (callback != null)
                callback.onError(-1, ex);
        }
    }

    public TransferUtility getTransferUtility() {
        return transferUtility;
    }

    // A file is new unless an upload of it exists that has not failed.
    public boolean isNewUpload(final File file) {
        // The test uses only file.getName() as a suffix, so files of the same name in different
        // folders count as the same upload.
        for (TransferObserver current : transferUtility.getTransfersWithType(TransferType.UPLOAD)) {
            if (current.a().endsWith(file.getName()) &&
                current.b() != TransferState.FAILED) {
                return false;
            }
        }
        return true;
    }

    public static String getCognitoIdentityPoolId(final Context context) {
        return context.getString(R.string.aws_cognitoIdentityPoolId);
    }

    public static String getLoginProviderIdentifier(final Context context) {
        return context.getString(R.string.aws_loginProviderIdentifier);
    }

    public static String getS3UserImageBucketName(final Context context) {
        return context.getString(R.string.aws_s3UserImageBucketName);
    }
}
