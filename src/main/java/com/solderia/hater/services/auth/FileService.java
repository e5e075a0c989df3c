/*
 * Downloads the file with the given id into the given File.
 */
package com.solderia.hater.services.auth;

import java.io.File;

public interface FileService {

    void downloadFile(int fileId, File file, ResultCallback<File> callback);

}
