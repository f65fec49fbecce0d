/*
 * Builds the archive GET request for the configured crossword tag, sends it through the libGDX
 * network layer and hands back the listener that will receive the result.
 */
package com.wellevel.crossword.server;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.wellevel.crossword.constants.CONSTANT;

public class CrosswordApiServer {
    /**
     * The system property crossword.api points the game at another server, such as a stand-in on
     * this machine.
     */
    private final static String ROOT = System.getProperty("crossword.api", "http://crossword-api.example/crosswordapi/");
    /**
     * The %s is replaced with the crossword tag, so the request asks the API for the archive list
     * of that tag only.
     */
    private final static String API_ARCHIVE = ROOT + "crosswords/archive.json?tag=%s";

    /**
     * Returns at once, while the request is still in flight, so the caller polls the returned
     * object's flags before reading its content; the timeout is 1000 * 60 = 60000 ms.
     */
    public ServerResponse Archive() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        Net.HttpRequest req = builder.newRequest()
                .timeout(1000 * 60)
                .method(Net.HttpMethods.GET)
                .url(String.format(API_ARCHIVE, CONSTANT.CROSSWORD_TAG))
                .build();
        ServerResponse res = new ServerResponse();
        Gdx.net.sendHttpRequest(req, res);
        return res;
    }
}
