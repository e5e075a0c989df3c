/*
 * Produces an AmazonS3Client by resolving a CognitoCachingCredentialsProvider and passing it to
 * AwsServicesModule.provideS3Client. get() goes through two static helpers. The first resolves the
 * credentials provider, and the second calls the module and rejects a null result.
 */
package com.solderia.hater.di2;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3Client;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class S3ClientFactory implements Factory<AmazonS3Client> {
  private final AwsServicesModule module;

  private final Provider<CognitoCachingCredentialsProvider> credentialsProvider;

  public S3ClientFactory(
      AwsServicesModule module,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public AmazonS3Client get() {
    // Returns a new client on every call, since the module method constructs one each time.
    return proxyProvideS3ClientFromProvider(module, credentialsProvider);
  }

  public static AmazonS3Client proxyProvideS3ClientFromProvider(
      AwsServicesModule instance,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider) {
    return proxyProvideS3Client(instance, credentialsProvider.get());
  }

  public static S3ClientFactory create(
      AwsServicesModule module,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider) {
    return new S3ClientFactory(module, credentialsProvider);
  }

  public static AmazonS3Client proxyProvideS3Client(
      AwsServicesModule instance,
      CognitoCachingCredentialsProvider credentialsProvider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideS3Client(credentialsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
