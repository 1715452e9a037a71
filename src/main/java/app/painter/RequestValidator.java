/*
 * Rejects an ImageRequest that carries a target or an Android lifecycle by throwing
 * IllegalArgumentException. The target is checked first, so a request with both reports the
 * target.
 */
package app.painter;

import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

public abstract class RequestValidator{

    public static final void validateRequest(ImageRequest request){
        if (request.getTarget() != null){
            throw new IllegalArgumentException("request.target must be null.");
        }
        if (ImageRequests_androidKt.getLifecycle(request) != null){
            throw new IllegalArgumentException("request.lifecycle must be null.");
        }
    }
}
