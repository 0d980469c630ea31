/* What the app hands the trading pages once they have loaded: fundTrading(json) fills the elements
   whose ids are the json's keys, funTips({tips}) the element "tips". */
function fundTrading(json) {
  for (var k in json) {
    var e = document.getElementById(k);
    if (e) { e.innerHTML = json[k]; }
  }
}
function funTips(json) { document.getElementById("tips").innerHTML = json.tips; }
