/*
 * Lets each request build its own body, of a type T it chooses.
 */
package com.lanvedex.client.zhilin.http.rx.request;

public interface ApiRequest<T> {
    T toRequestBody();
}
