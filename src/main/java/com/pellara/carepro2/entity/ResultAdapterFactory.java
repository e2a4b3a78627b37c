/*
 * Wraps Gson's normal adapter for a field so that a server result sent as a JSON string reads as
 * null. Objects, arrays and writes go through unchanged. Entities attach it with @JsonAdapter on
 * their result field, and callers then decide success by the code value.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Description: 出错时服务器的 result 是字符串，成功时是对象/数组；
 * 用在 result 字段上（@JsonAdapter），字符串读成 null，让界面按 code 处理
 */
public class ResultAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Gets the adapter Gson would otherwise use for this exact type, and every case that is
        // not a string is delegated to it.
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // Only a STRING token is replaced: a JSON null, a number or an object still goes
                // to the delegate. skipValue consumes the string so the reader stays positioned
                // for the next field.
                if (in.peek() == JsonToken.STRING) {
                    in.skipValue();
                    return null;
                }
                return delegate.read(in);
            }
        };
    }
}
