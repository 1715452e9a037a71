package app.painter;

import n3.f_2;
import n3.h_2;

public abstract class RequestValidator{

    /**
     * Throws IllegalArgumentException unless both the target and the lifecycle are null.
     */
    public static final void validateRequest(f_2 request){
        if (request.y() != null){
            throw new IllegalArgumentException("request.target must be null.");
        }
        if (h_2.j(request) != null){
            throw new IllegalArgumentException("request.lifecycle must be null.");
        }
    }
}
