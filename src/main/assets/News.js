// Called by ArticleFragment once the page has loaded: a tap on an image of the article hands its
// address to the app (ArticleJavascriptInterface.onCallImage), which opens it full size.
function loadPage() {
    var images = document.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        images[i].onclick = function () {
            Android.onCallImage(this.src);
        };
    }
}
