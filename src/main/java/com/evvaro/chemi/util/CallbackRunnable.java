/*
 * Posted by ThumbnailLoadThread through the activity's handler, it passes that loader's view,
 * decoded bitmap and netPath to the loader's callback.
 */
package com.evvaro.chemi.util;

class CallbackRunnable implements Runnable
{
    final ThumbnailLoadThread loader;

    CallbackRunnable(ThumbnailLoadThread loader)
    {
        this.loader = loader;
    }

    @Override
    public void run()
    {
        loader.callback.onLoaded(loader.imageView, loader.bitmap, loader.netPath);
    }
}
