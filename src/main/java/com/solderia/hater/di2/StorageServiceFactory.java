/*
 * Produces an S3Uploader by delegating to AwsServicesModule.provideStorageService. An instance
 * holds the module plus providers for the Application, the AmazonS3Client and the TransferUtility,
 * and get() passes them to a static helper. That helper resolves all three providers at once, with
 * no lazy wrapping, and forwards the values. The innermost helper calls the module, which reads
 * the bucket name from the application, and rejects a null result.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.solderia.hater.services.S3Uploader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class StorageServiceFactory implements Factory<S3Uploader> {
  private final AwsServicesModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Resolved on every get(), so whether uploaders share one S3 client depends on how this provider
   * is bound.
   */
  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public StorageServiceFactory(
      AwsServicesModule module,
      Provider<Application> applicationProvider,
      Provider<AmazonS3Client> s3ClientProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.s3ClientProvider = s3ClientProvider;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  @Override
  public S3Uploader get() {
    return proxyProvideStorageServiceFromProviders(
        module, applicationProvider, s3ClientProvider, transferUtilityProvider);
  }

  public static S3Uploader proxyProvideStorageServiceFromProviders(
      AwsServicesModule instance,
      Provider<Application> applicationProvider,
      Provider<AmazonS3Client> s3ClientProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    // All three dependencies are resolved eagerly, in argument order, before the module is called;
    // a failure in any provider stops the build.
    return proxyProvideStorageService(
        instance,
        applicationProvider.get(),
        s3ClientProvider.get(),
        transferUtilityProvider.get());
  }

  /**
   * Same as calling the constructor; takes the providers in the same order.
   */
  public static StorageServiceFactory create(
      AwsServicesModule module,
      Provider<Application> applicationProvider,
      Provider<AmazonS3Client> s3ClientProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    return new StorageServiceFactory(
        module,
        applicationProvider,
        s3ClientProvider,
        transferUtilityProvider);
  }

  public static S3Uploader proxyProvideStorageService(
      AwsServicesModule instance,
      Application application,
      AmazonS3Client amazonS3Client,
      TransferUtility transferUtility) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStorageService(application, amazonS3Client, transferUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
