// Stand-in backend: the endpoint sets of each part of the app, registered on start.
package stubserver;

import java.util.ArrayList;
import java.util.List;

class PartRoutes {
    static List<StubServer.Routes> all() {
        List<StubServer.Routes> routes = new ArrayList<>();
        // Each part's endpoints: add `routes.add(new XRoutes());` here.
        routes.add(new ClassRoutes());
        routes.add(new SchoolRoutes());
        routes.add(new TeachingRoutes());
        routes.add(new NetDiskRoutes());
        routes.add(new GameRoutes());
        routes.add(new BookRoutes());
        return routes;
    }
}
