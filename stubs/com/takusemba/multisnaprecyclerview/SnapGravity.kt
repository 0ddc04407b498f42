// Stand-in for the MultiSnapRecyclerView library: the only version served (1.3.3) keeps its snap
// helper package-private and builds on the old support library. Where an item comes to rest.
package com.takusemba.multisnaprecyclerview

enum class SnapGravity { START, CENTER, END }
