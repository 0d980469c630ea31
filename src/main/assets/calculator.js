// Shared by the three calculator pages: reads a typed number (an alert refuses an empty or
// negative one) and shows the results.
function number(id, name) {
  var v = document.getElementById(id).value.trim();
  if (v === "" || isNaN(v) || Number(v) < 0) { alert("请输入正确的" + name); throw name; }
  return Number(v);
}
function show(rows) {
  var html = "";
  for (var i = 0; i < rows.length; i++) html += "<p>" + rows[i][0] + "：" + rows[i][1].toFixed(2) + "</p>";
  document.getElementById("result").innerHTML = html;
}
