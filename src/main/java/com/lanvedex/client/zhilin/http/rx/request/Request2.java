package com.lanvedex.client.zhilin.http.rx.request;

public interface Request2<T> {
    T toRequestBody();
}
