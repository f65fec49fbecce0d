/*
 * Holds the outcome of an HTTP request for later polling: the network callbacks store the
 * response, body or error and raise a flag, and another thread checks the flags before reading the
 * getters.
 */
package com.wellevel.crossword.server;

import com.badlogic.gdx.Net;

public class ServerResponse implements Net.HttpResponseListener {
    /**
     * The flags are volatile because the callbacks run on the network thread while the game reads
     * them from the render thread.
     */
    private volatile boolean fail;
    private volatile boolean cancel;
    private volatile boolean complete;
    private String content;
    private Net.HttpResponse response;
    private Throwable reason;


    public boolean isFailed() {
        return fail;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public boolean isCompleted() {
        return complete;
    }

    public Net.HttpResponse getResponse() {
        return response;
    }

    public String getContent() {
        return content;
    }

    public Throwable getReason() {
        return reason;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        this.response = httpResponse;
        this.content = httpResponse.getResultAsString();
        // Set last, so that through the volatile write any thread that reads complete as true also
        // sees the content and response stored above.
        complete = true;
    }

    @Override
    public void failed(Throwable t) {
        fail = true;
        reason = t;
    }

    @Override
    public void cancelled() {
        cancel = true;
    }
}
