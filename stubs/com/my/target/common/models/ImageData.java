// Stand-in for myTarget's ImageData: the type of a banner's icon (placed ads carry none).
package com.my.target.common.models;

public class ImageData {
}
