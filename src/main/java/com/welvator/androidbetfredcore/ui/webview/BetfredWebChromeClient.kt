/*
 * Connects WebView browser events to the host: it offers an image chooser with camera capture and
 * content picking, asks the user before answering a geolocation prompt, forwards load progress and
 * logs console messages. A file upload spans two calls. onShowFileChooser stores the page's
 * callback and passes the chooser intent to pageLifeCycleListener with request code 1. The host
 * must then hand the activity result to onFileChooserResult, which answers that callback and
 * clears it. cameraPhotoPath is set when the camera intent is built, and it is the result used
 * when the camera returns no data.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.welvator.androidbetfredcore.Constants
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.interfaces.PageLifeCycleListener

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

open class BetfredWebChromeClient(private val context: Context,
                                  private val pageLifeCycleListener: PageLifeCycleListener?,
                                  private val webView: BetfredWebView,
                                  private var filePathCallback: ValueCallback<Array<Uri>>?
) : WebChromeClient() {

    private var cameraPhotoPath: String? = null

    override fun onShowFileChooser(webView: WebView, tempFilePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: FileChooserParams): Boolean {

        // Answers any earlier pending callback with null, before the chooser opens.
        filePathCallback?.onReceiveValue(null)

        // This callback stays pending until onFileChooserResult answers it.
        filePathCallback = tempFilePathCallback

        // Null only when the photo file could not be created; the chooser then offers content
        // picking alone.
        val takePictureIntent = createTakePictureIntent(context)
        val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        val intentArray = takePictureIntent?.let { arrayOf(it) }

        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            // Set the camera and Content Selection Intent
            putExtra(Intent.EXTRA_INTENT, contentIntent)
            putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            // With a null intentArray, no camera entry is added beside the content picker.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        }

        // The host receives request code 1 and must send the matching result to
        // onFileChooserResult.
        pageLifeCycleListener?.onIntent(chooserIntent, 1)
        return true
    }

    /**
     * Hands the chooser's result to the page: the picked file, or the camera's photo, which comes
     * back without data; a cancelled chooser answers null.
     */
    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        // With RESULT_OK and a picked item, the result is data.data. With RESULT_OK from the
        // camera and null data, it is the parsed "file:" path. Any other result code gives null.
        val uri = if (resultCode == Activity.RESULT_OK) data?.data ?: cameraPhotoPath?.let(Uri::parse) else null
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Clearing it stops the next onShowFileChooser from answering an already answered callback
        // a second time.
        filePathCallback = null
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        pageLifeCycleListener?.onProgressChanged(view, newProgress)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {

        // Yes grants the origin with retain set to true, so the WebView keeps the decision. Either
        // button then loads a JavaScript URL on the view's handler.
        AlertDialog.Builder(context)
            .setTitle(R.string.warning)
            .setMessage(R.string.permission_gps)
            .setPositiveButton(
                R.string.yes
            ) { _, _ ->
                callback.invoke(origin, true, true)
                // Posting runs loadUrl after the click handler returns, on the thread of the
                // view's handler.
                webView.handler.post {
                    webView.loadUrl(Constants.JAVASCRIPT_ENABLE_GPS, webView.extraHttpHeaders)
                }
            }
            .setNegativeButton(
                R.string.no
            ) { _, _ ->
                webView.handler.post {
                    webView.loadUrl(Constants.JAVASCRIPT_DISABLE_GPS, webView.extraHttpHeaders)
                }
            }.show()
    }

    /**
     * Create the camera Intent.
     *
     * @return the camera Intent, or null if the photo file could not be created
     */
    private fun createTakePictureIntent(context: Context): Intent? {
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // A photo file is made only when some activity can take the capture intent; otherwise the
        // intent is returned without EXTRA_OUTPUT.
        if (takePictureIntent?.resolveActivity(context.packageManager) != null) {

            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Timber.d(ex, "Unable to create Image File")
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix lets onFileChooserResult parse this string back into a file
                // Uri.
                cameraPhotoPath = "file:" + photoFile.absolutePath
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile)
                )
            } else {
                // If the file failed, the camera option is left out rather than offered with no
                // output target.
                takePictureIntent = null
            }
        }
        return takePictureIntent
    }

    private fun createImageFile(): File {
        @SuppressLint("SimpleDateFormat") val timeStamp =
            SimpleDateFormat(
                context.getString(R.string.date_format), Locale.UK)
                .format(Date())

        // createTempFile adds a generated part between this prefix and ".jpg", so two photos with
        // the same timestamp still get different files.
        val imageFileName = "JPEG_" + timeStamp + "_"
        return File.createTempFile(
            imageFileName,
            ".jpg",
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        )
    }

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        Timber
            .d(
                "WebChromeClient onConsoleMessage: ${message.message()} " +
                "-- From line ${message.lineNumber()} of ${message.sourceId()}")
        // Returning true marks the message as handled after it is logged here.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Every non-null request gets only RESOURCE_PROTECTED_MEDIA_ID, whatever resources it
        // asked for.
        request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
    }
}
