/*
 * Holds the executor, API client, store, upload queue and timer passed to its constructor as final
 * fields. The class body shows no logic beyond the constructor.
 */
package app.transport;

import backends.APIClient;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import scheduling.Store;

import storage.UploadQueue;

import sync.Timer;

import transports.Transport;

public final class TransportScheduler implements Scheduler {
    public final APIClient client;

    public final Executor executor;
    /**
     * Named after the Transport class, so records logged here appear under that logger's name
     * rather than this class's.
     */
    public static final Logger LOG = Logger.getLogger(Transport.class.getName());

    public final Store store;

    public final Timer timer;

    public final UploadQueue uploadQueue;

    public TransportScheduler(Executor uploading, APIClient apiClient, Store store, UploadQueue queue, Timer timer2) {
        this.executor = uploading;
        this.client = apiClient;
        this.store = store;
        this.uploadQueue = queue;
        this.timer = timer2;
    }
}
