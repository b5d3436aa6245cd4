/* Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change to apply to the map. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
