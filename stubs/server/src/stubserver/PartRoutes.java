// Stand-in backend: the endpoint sets of each part of the app, registered on start.
package stubserver;

import java.util.ArrayList;
import java.util.List;

class PartRoutes {
    static List<StubServer.Routes> all() {
        List<StubServer.Routes> routes = new ArrayList<>();
        return routes;
    }
}
