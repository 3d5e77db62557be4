// Stand-in for the camera stack: a CameraX session to initialize or shut down.
package app.channels;

public class CameraXShutdown {
}
