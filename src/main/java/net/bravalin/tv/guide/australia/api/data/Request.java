package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * Registered with Gson as the instance creator for Request bodies.
 */
public class Request implements InstanceCreator<Request> {

    @Override
    public Request createInstance(Type type) {
        return new Request();
    }
}
