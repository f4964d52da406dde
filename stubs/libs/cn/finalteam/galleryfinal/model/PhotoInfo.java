package cn.finalteam.galleryfinal.model;

/**
 * Stand-in for GalleryFinal 1.4.x's PhotoInfo: only the members this app calls.
 */
public class PhotoInfo {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
