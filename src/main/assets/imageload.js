javascript:/* NiuyuDetailActivity loads this after the article page: a tap on a picture opens all of the page's pictures (imagelistener.openImage: comma-joined URLs, index of the tapped one). The activity joins the lines without breaks, so no line comments. */(function(){
var imgs = document.getElementsByTagName("img");
var urls = [];
for (var i = 0; i < imgs.length; i++) {
urls.push(imgs[i].src);
}
for (var j = 0; j < imgs.length; j++) {
imgs[j].onclick = (function(n) {
return function() {
window.imagelistener.openImage(urls.join(","), n);
};
})(j);
}
})()
