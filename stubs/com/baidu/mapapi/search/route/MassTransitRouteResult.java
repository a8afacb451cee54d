// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): the answer to a mass-transit route
// search, as handed to OnGetRoutePlanResultListener. The app's listeners read none of its members.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
