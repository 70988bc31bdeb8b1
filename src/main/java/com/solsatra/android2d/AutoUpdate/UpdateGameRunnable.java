package com.solsatra.android2d.AutoUpdate;

/**
 * Starts the download of the new package. A forced update (status 2, 3 or 5) can't be dismissed.
 */
class UpdateGameRunnable implements Runnable {
    final String url;

    UpdateGameRunnable(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        AutoUpdate.downloading = true;
        int status = AutoUpdate.GetStatus();
        boolean dismissable = !(status == 2 || status == 3 || status == 5);
        new ApkInstaller(AutoUpdate.getActivity(), dismissable).startDownload(url, new UpdateFinishCallback(this));
    }
}
